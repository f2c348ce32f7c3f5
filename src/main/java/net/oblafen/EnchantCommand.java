/*
 * Adds an enchantment to the sender's main-hand item after checking, in turn, for a player sender,
 * an argument, a held item, a known key and a numeric level, and it answers each failure with its
 * own message. The key is lowercased and looked up in the minecraft namespace, and tab completion
 * offers every registered key for the first argument.
 */
package net.oblafen;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Adds an enchantment, named by its key, to the item in the sender's main hand at any level.
 */
public class EnchantCommand implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
            return true;
        }

        // The argument count is checked before the held item, so /enchant with an empty hand
        // answers with the usage line, not the missing-item message.
        if (args.length < 1) {
            player.sendMessage(ChatColor.RED + "Usage: /" + label + " <enchantment> [level]");
            return true;
        }

        ItemStack item = player.getInventory().getItemInMainHand();
        if (item.getType() == Material.AIR) {
            player.sendMessage(ChatColor.RED + "You must hold an item to enchant.");
            return true;
        }

        // Lowercasing with Locale.ENGLISH lets Sharpness match the key sharpness whatever the
        // server's default locale; an unknown key gives null.
        Enchantment enchantment = Enchantment.getByKey(NamespacedKey.minecraft(args[0].toLowerCase(Locale.ENGLISH)));
        if (enchantment == null) {
            player.sendMessage(ChatColor.RED + "Unknown enchantment: " + args[0]);
            return true;
        }

        // The level defaults to 1, so /enchant unbreaking adds unbreaking 1.
        int level = 1;
        if (args.length > 1) {
            try {
                level = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                player.sendMessage(ChatColor.RED + "Invalid level: " + args[1]);
                return true;
            }
        }

        // Unsafe, so levels above the enchantment's maximum are allowed
        item.addUnsafeEnchantment(enchantment, level);
        // Reports the bare key without its namespace, e.g. sharpness 5.
        player.sendMessage(ChatColor.GREEN + "Enchanted your item with " + enchantment.getKey().getKey() + " " + level + ".");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            return Arrays.stream(Enchantment.values()).map(enchantment -> enchantment.getKey().getKey()).toList();
        }
        return Collections.emptyList();
    }
}
