// Stand-in for an online player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.*;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private boolean op;

    public Player(String name, Location location) { super(name, location, null); }

    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public void sendMessage(String message) { messages.add(message); }
    public List<String> getMessages() { return messages; }
    public PlayerInventory getInventory() { return inventory; }

    public boolean addPotionEffect(PotionEffect effect) {
        // Each effect replaces its type's entry and never expires; the game keeps a stronger one
        // running.
        effects.put(effect.type(), effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
}
