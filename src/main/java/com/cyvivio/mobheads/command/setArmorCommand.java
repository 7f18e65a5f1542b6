/*
 * Lets an operator save the item in their main hand as the armor piece for a mob type and slot
 * under config.mobTypes.<MOB>.armor.<slot>, then saves the file. ConfigCreator.registerCrafts
 * turns these entries into recipes only when it runs during enable.
 */
package com.cyvivio.mobheads.command;

import com.cyvivio.mobheads.MobHeads;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setArmorCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players and non-operators get false, so Bukkit shows the command's usage.
        if(!(sender instanceof Player p)){ return false; }
        if(!p.isOp()){ return false; }
        if(args.length > 1) {
            String mob = args[0];
            String slot = args[1];
            MobHeads.getInstance().getConfigUtil().getYamlConfiguration().set("config.mobTypes." + mob.toUpperCase() + ".armor." + slot, p.getInventory().getItemInMainHand());
            MobHeads.getInstance().getConfigUtil().saveConfig();
            p.sendMessage(ChatColor.GREEN+"Armor setted Correctly");
        }else{
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cIncorrect syntax, use /setArmor <MobType> <Num of slot>"));
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aThe slots are: 0 helmet, 1 chestplate, 2 leggings, 3 boots"));
        }
        return true;
    }
}
