// Stand-in for the kinds of skull.
package org.bukkit;

public enum SkullType { PLAYER }
