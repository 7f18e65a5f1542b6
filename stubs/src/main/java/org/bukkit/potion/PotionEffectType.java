// Stand-in for a few potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, JUMP, REGENERATION;

    public static PotionEffectType getByName(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
