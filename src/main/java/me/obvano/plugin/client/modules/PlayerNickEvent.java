/*
 * Bukkit event raised by the nick command after a random nick is set. It carries the nicked
 * player, the new name, a cancel flag and the player who caused it. All four values live in static
 * fields, so each construction overwrites them and the static getters report the latest event.
 * getHandlers and getHandlerList return one shared list, as Bukkit requires.
 */
package me.obvano.plugin.client.modules;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerNickEvent extends Event {
    public static HandlerList handlers = new HandlerList();
    private static Player player = null;
    private static String asNicked = "";
    private static boolean isCancelled = false;
    private static Player sender = null;
    
    public PlayerNickEvent(Player player, String asNicked, boolean isCancelled, Player sender){
    	PlayerNickEvent.player = player;
    	PlayerNickEvent.asNicked = asNicked;
    	PlayerNickEvent.isCancelled = isCancelled;
    	PlayerNickEvent.sender = sender;
    }
    
    /**
     * Returns sender, not player; the nick command passes the same player for both.
     */
    public static Player getPlayer() {
        return sender;
    }
    public static Player getNickedPlayer() {
        return player;
    }
    public static String getNickedName() {
        return asNicked;
    }
    public static boolean isCancelled(){
        return isCancelled;
    }
    public static void setCancelled(boolean arg) {
        isCancelled = arg;
    }
    
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
