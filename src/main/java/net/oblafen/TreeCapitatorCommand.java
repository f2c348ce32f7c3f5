package net.oblafen;

import net.Proton;

/**
 * Tree capitator: breaking a log also fells the logs of the same material connected to it.
 */
public class TreeCapitatorCommand extends VeinMinerCommand {

    public TreeCapitatorCommand(Proton plugin) {
        // Matches any material whose name ends in _LOG, e.g. OAK_LOG; only the broken block's
        // exact material spreads.
        super(plugin, "_LOG");
    }
}
