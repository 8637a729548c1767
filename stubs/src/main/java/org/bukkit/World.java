// Stand-in for Bukkit's World: the stand-in server has one, "world".
package org.bukkit;

public class World {
}
