/*
 * Builds a 36-slot chest menu in which a player picks a chat color code and toggles formatting
 * modifiers, and handles clicks in that menu. colorGUI reads the player's "<name>.Color" and
 * "<name>.Modifiers" entries from CustomChat.inst().getPCdb(). It lays out one wool button per
 * color, one paper button per modifier, a skull previewing the current style and a quit bed, then
 * opens the menu. onInventoryClickEvent recognises the menu by its exact title and each button by
 * its display name, writes the choice back to the same keys and calls savePCdb. The title and
 * every display name are shared between the two methods, so a change to one must be made in both.
 */
package me.Finn1385.CustomChat.GUI;

import java.util.Arrays;
import java.util.List;

import me.Finn1385.CustomChat.CustomChat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ColorGUI implements Listener {
	
	/**
	 * Builds the menu for one player, opens it for them and returns that same Inventory. Each call
	 * creates a new inventory from the data stored at that moment, so a change only shows after
	 * the menu is opened again. The holder is null, which is why the click handler identifies the
	 * menu by title.
	 */
	public static Inventory colorGUI(Player player){
		
		// 9*4 gives four rows of nine, slots 0 to 35. The click handler compares this title
		// verbatim, formatting codes included.
		Inventory inv = Bukkit.createInventory(null, 9*4, "§6§lColor Picker");

		//Colors
		ItemStack black = new ItemStack(Material.WOOL, 1, (short) 15);
			// Every button follows the same steps: get the item's meta, give it a display name
			// whose leading § code shows the color, add one gray lore line, then attach the meta
			// with setItemMeta. The display name is the exact string that a case in
			// onInventoryClickEvent matches.
			ItemMeta blackm = black.getItemMeta();
			blackm.setDisplayName("§0Black");
			blackm.setLore(Arrays.asList("§7Set your color to black"));
			black.setItemMeta(blackm);
		ItemStack dblue = new ItemStack(Material.WOOL, 1, (short) 11);
			ItemMeta dbluem = dblue.getItemMeta();
			dbluem.setDisplayName("§1Dark Blue");
			dbluem.setLore(Arrays.asList("§7Set your color to dark blue"));
			dblue.setItemMeta(dbluem);
		ItemStack dgreen = new ItemStack(Material.WOOL, 1, (short) 13);
			ItemMeta dgreenm = dgreen.getItemMeta();
			dgreenm.setDisplayName("§2Dark Green");
			dgreenm.setLore(Arrays.asList("§7Set your color to dark green"));
			dgreen.setItemMeta(dgreenm);
		ItemStack daqua = new ItemStack(Material.WOOL, 1, (short) 9);
			ItemMeta daquam = daqua.getItemMeta();
			daquam.setDisplayName("§3Dark Aqua");
			daquam.setLore(Arrays.asList("§7Set your color to dark aqua"));
			daqua.setItemMeta(daquam);
		ItemStack dred = new ItemStack(Material.WOOL, 1, (short) 14);
			ItemMeta dredm = dred.getItemMeta();
			dredm.setDisplayName("§4Dark Red");
			dredm.setLore(Arrays.asList("§7Set your color to dark red"));
			dred.setItemMeta(dredm);
		ItemStack dpurp = new ItemStack(Material.WOOL, 1, (short) 10);
			ItemMeta dpurpm = dpurp.getItemMeta();
			dpurpm.setDisplayName("§5Dark Purple");
			dpurpm.setLore(Arrays.asList("§7Set your color to dark purple"));
			dpurp.setItemMeta(dpurpm);
		ItemStack gold = new ItemStack(Material.WOOL, 1, (short) 1);
			ItemMeta goldm = gold.getItemMeta();
			goldm.setDisplayName("§6Gold");
			goldm.setLore(Arrays.asList("§7Set your color to gold"));
			gold.setItemMeta(goldm);
		ItemStack gray = new ItemStack(Material.WOOL, 1, (short) 8);
			ItemMeta graym = gray.getItemMeta();
			graym.setDisplayName("§7Gray");
			graym.setLore(Arrays.asList("§7Set your color to gray"));
			gray.setItemMeta(graym);
		ItemStack dgray = new ItemStack(Material.WOOL, 1, (short) 7);
			ItemMeta dgraym = dgray.getItemMeta();
			dgraym.setDisplayName("§8Dark Gray");
			dgraym.setLore(Arrays.asList("§7Set your color to dark gray"));
			dgray.setItemMeta(dgraym);
		ItemStack blue = new ItemStack(Material.WOOL, 1, (short) 3);
			ItemMeta bluem = blue.getItemMeta();
			bluem.setDisplayName("§9Blue");
			bluem.setLore(Arrays.asList("§7Set your color to blue"));
			blue.setItemMeta(bluem);
		ItemStack green = new ItemStack(Material.WOOL, 1, (short) 5);
			ItemMeta greenm = green.getItemMeta();
			greenm.setDisplayName("§aGreen");
			greenm.setLore(Arrays.asList("§7Set your color to green"));
			green.setItemMeta(greenm);
		// The click handler tells buttons apart only by display name, so the stored color depends
		// on the name and not on the wool data value; this button uses the same value as Dark
		// Aqua.
		ItemStack aqua = new ItemStack(Material.WOOL, 1, (short) 9);
			ItemMeta aquam = aqua.getItemMeta();
			aquam.setDisplayName("§bAqua");
			aquam.setLore(Arrays.asList("§7Set your color to aqua"));
			aqua.setItemMeta(aquam);
		ItemStack red = new ItemStack(Material.WOOL, 1, (short) 14);
			ItemMeta redm = red.getItemMeta();
			redm.setDisplayName("§cRed");
			redm.setLore(Arrays.asList("§7Set your color to red"));
			red.setItemMeta(redm);
		ItemStack lpurp = new ItemStack(Material.WOOL, 1, (short) 2);
			ItemMeta lpurpm = lpurp.getItemMeta();
			lpurpm.setDisplayName("§dLight Purple");
			lpurpm.setLore(Arrays.asList("§7Set your color to light purple"));
			lpurp.setItemMeta(lpurpm);
		ItemStack yellow = new ItemStack(Material.WOOL, 1, (short) 4);
			ItemMeta yellowm = yellow.getItemMeta();
			yellowm.setDisplayName("§eYellow");
			yellowm.setLore(Arrays.asList("§7Set your color to yellow"));
			yellow.setItemMeta(yellowm);
		// Created without a data value, so the stack keeps the default damage of 0.
		ItemStack white = new ItemStack(Material.WOOL, 1);
			ItemMeta whitem = white.getItemMeta();
			whitem.setDisplayName("§fWhite");
			whitem.setLore(Arrays.asList("§7Set your color to white"));
			white.setItemMeta(whitem);
		
			//Modifiers
			ItemStack magic = new ItemStack(Material.PAPER);
				// Modifier buttons use paper, and each name starts with the § code of the modifier
				// it toggles, so the label is drawn in that style, e.g. §l makes the Bold label
				// bold.
				ItemMeta magicm = magic.getItemMeta();
				magicm.setDisplayName("§kMagic");
				magicm.setLore(Arrays.asList("§7Add/Remove magic modifier"));
				magic.setItemMeta(magicm);
			ItemStack bold = new ItemStack(Material.PAPER);
				ItemMeta boldm = bold.getItemMeta();
				boldm.setDisplayName("§lBold");
				boldm.setLore(Arrays.asList("§7Add/Remove bold modifier"));
				bold.setItemMeta(boldm);
			ItemStack str = new ItemStack(Material.PAPER);
				ItemMeta strm = str.getItemMeta();
				strm.setDisplayName("§mStrikethrough");
				strm.setLore(Arrays.asList("§7Add/Remove strikethrough modifier"));
				str.setItemMeta(strm);
			ItemStack ul = new ItemStack(Material.PAPER);
				ItemMeta ulm = ul.getItemMeta();
				ulm.setDisplayName("§nUnderline");
				ulm.setLore(Arrays.asList("§7Add/Remove underline modifier"));
				ul.setItemMeta(ulm);
			ItemStack ital = new ItemStack(Material.PAPER);
				ItemMeta italm = ital.getItemMeta();
				italm.setDisplayName("§oItalic");
				italm.setLore(Arrays.asList("§7Add/Remove italic modifier"));
				ital.setItemMeta(italm);
			
		// A modifier is on when the player's "<name>.Modifiers" string list contains its code
		// letter: k, l, m, n or o. If the key is missing, getStringList returns an empty list, so
		// a new player has every flag false.
		boolean magicb = (CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers").contains("k")),
				boldb = (CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers").contains("l")),
				strb = (CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers").contains("m")),
				underlineb = (CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers").contains("n")),
				italicb = (CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers").contains("o"));   
		
		// Each flag becomes its § code or stays empty, so the preview below only carries the
		// modifiers that are on.
		String magics = "", bolds = "", strs = "", underlines = "", italics = "";
		if(magicb) {magics = "§k";}
		if(boldb) {bolds = "§l";}
		if(strb) {strs = "§m";}
		if(underlineb) {underlines = "§n";}
		if(italicb) {italics = "§o";}
		
		// The codes are appended in the fixed order k, l, m, n, o, whatever order the stored list
		// has. Example: modifiers [o, l] and no stored color give §f§l§otext; with color "c"
		// stored, the branch below gives §c§l§otext.
		String color = "§f" + magics + bolds + strs + underlines + italics + "text";
		// If no color is stored, the white code §f stays. The stored value is only the code
		// character, so the § is added here.
		if(CustomChat.inst().getPCdb().getString(player.getName() + ".Color") != null){
			 color = "§" + CustomChat.inst().getPCdb().getString(player.getName() + ".Color") + magics + bolds + strs + underlines + italics + "text";
		}
		
			// A player head item: its data value is the ordinal of SkullType.PLAYER, and setOwner
			// makes it show the viewing player's own head.
			ItemStack curr = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
				SkullMeta currm = (SkullMeta) curr.getItemMeta();
				// §r resets formatting so the preview is not styled by the gold bold prefix. The
				// click handler matches only the prefix with startsWith, because the rest differs
				// per player.
				currm.setDisplayName("§6§lCurrent color: §r" + color);
				currm.setOwner(player.getName());
				currm.setLore(Arrays.asList("§7Click to reset to normal"));
				curr.setItemMeta(currm);
			
			// AIR stacks fill the slots meant to stay blank, so those slots hold no item.
			ItemStack empty = new ItemStack(Material.AIR);
			
			// The quit button has no lore; only its display name is matched on click.
			ItemStack quit = new ItemStack(Material.BED);
				ItemMeta quitm = quit.getItemMeta();
				quitm.setDisplayName("§4§lQuit");
				quit.setItemMeta(quitm);
				
		
		//top
		inv.setItem(0, empty);
		inv.setItem(1, empty);
		inv.setItem(2, empty);
		inv.setItem(3, empty);
		// Slot 4 is the centre of the top row, so the style preview sits above the color rows.
		inv.setItem(4, curr);
		inv.setItem(5, empty);
		inv.setItem(6, empty);
		inv.setItem(7, empty);
		inv.setItem(8, empty);
		//first
		inv.setItem(9, gold);
		// Slots 9 to 17 hold nine of the sixteen colors, with white in the centre slot 13.
		inv.setItem(10, gray);
		inv.setItem(11, blue);
		inv.setItem(12, green);
		inv.setItem(13, white);
		inv.setItem(14, aqua);
		inv.setItem(15, red);
		inv.setItem(16, lpurp);
		inv.setItem(17, yellow);
		//second
		inv.setItem(18, empty);
		// Slots 19 to 25 hold the other seven colors, black in the centre slot 22, with slots 18
		// and 26 left blank.
		inv.setItem(19, dblue);
		inv.setItem(20, dgreen);
		inv.setItem(21, daqua);
		inv.setItem(22, black);
		inv.setItem(23, dred);
		inv.setItem(24, dpurp);
		inv.setItem(25, dgray);
		inv.setItem(26, empty);
		//third
		inv.setItem(27, empty);
		// Bottom row: slots 29 to 33 hold the five modifier toggles, and the last slot, 35, holds
		// the quit bed.
		inv.setItem(28, empty);
		inv.setItem(29, magic);
		inv.setItem(30, bold);
		inv.setItem(31, str);
		inv.setItem(32, ul);
		inv.setItem(33, ital);
		inv.setItem(34, empty);
		inv.setItem(35, quit);
		
		// Opening the menu here means a caller only needs to pass the player; the returned
		// inventory is the one now shown.
		player.openInventory(inv);
		return inv;
	}

	
	/**
	 * Called for every inventory click on the server, so the title check below must come first.
	 */
	@EventHandler
	public void onInventoryClickEvent(InventoryClickEvent e){
		// The title must equal the string passed to createInventory in colorGUI, formatting codes
		// included; all other inventories return here untouched.
		if(!e.getView().getTitle().equals("§6§lColor Picker")){return;}
		ItemStack item = e.getCurrentItem();
		Player player = (Player) e.getWhoClicked();
		// Cancelled before any other check, so no click in this view moves an item, whether it
		// lands on a button, a blank slot or the player's own inventory.
		e.setCancelled(true);
		
		// getCurrentItem can be null, e.g. for a click outside the window, and AIR means an empty
		// slot; both cases end here without effect.
		if(e.getCurrentItem() != null){
			if(e.getCurrentItem().getType() != Material.AIR){
				// Items without a display name cannot match any button, and the switch below needs
				// a non-null name, so they are ignored.
				if(!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()){return;}
				else if(item.getItemMeta().getDisplayName().startsWith("§6§lCurrent color: ")){
					// Clicking the skull sets the color to "f", the same white code colorGUI uses
					// when none is stored, and empties the modifier list. The skull's name equals
					// no case label, so the switch below then does nothing.
					CustomChat.inst().getPCdb().set(player.getName() + ".Color", "f");
                    CustomChat.inst().getPCdb().set(player.getName() + ".Modifiers", Arrays.asList());
                    // Each write in this handler is followed by savePCdb, before the message is
                    // sent and the menu closes.
                    CustomChat.inst().savePCdb();
                    player.sendMessage("§aYou reset your color to default!");
                    player.closeInventory();
				}
				// A string switch on the full display name, formatting codes included, so each
				// case label must equal the name given to its button in colorGUI.
				switch(item.getItemMeta().getDisplayName()){
				// Each color case needs customchat.cgui.colors. It stores the color's code
				// character under "<name>.Color", confirms in that color and closes the menu.
				// Without the permission the menu closes with an error message and nothing is
				// stored.
				case "§0Black":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "0");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §0Black§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§1Dark Blue":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "1");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §1Dark Blue§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§2Dark Green":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "2");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §2Dark Green§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§3Dark Aqua":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "3");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §3Dark Aqua§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§4Dark Red":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "4");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §4Dark Red§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§5Dark Purple":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "5");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §5Dark Purple§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§6Gold":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "6");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §6Gold§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§7Gray":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "7");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §7Gray§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§8Dark Gray":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "8");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §8Dark Gray§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§9Blue":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "9");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §9Blue§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§aGreen":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "a");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §aGreen§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§bAqua":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "b");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §bAqua§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§cRed":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "c");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §cRed§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§dLight Purple":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "d");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §dLight Purple§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				case "§eYellow":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "e");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §eYellow§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				// Storing "f" here gives the same result as clicking the skull, except that the
				// modifiers are kept.
				case "§fWhite":
					if(player.hasPermission("customchat.cgui.colors")){
						CustomChat.inst().getPCdb().set(player.getName() + ".Color", "f");
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou set your color to §fWhite§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				
				// Each modifier case has its own permission and toggles its code letter in the
				// stored list: present means remove, absent means add, so clicks alternate and the
				// menu never adds a letter twice. Example: with [l], clicking Magic stores [l, k]
				// and reports added; a second click stores [l] and reports removed.
				case "§kMagic":
					if(player.hasPermission("customchat.cgui.magic")){
						List<String> list = CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers");
						String action = "";
						if(list.contains("k")){
							// List.remove(Object) removes the first matching entry.
							list.remove("k");
							action = "removed";
						}
						else{
							list.add("k");
							action = "added";
						}
						
						// The whole edited list is stored back under the same key, then saved.
						CustomChat.inst().getPCdb().set(player.getName() + ".Modifiers", list);
	                    CustomChat.inst().savePCdb();
	                    // §r clears the green of the message so the modifier name shows only its
	                    // own style.
	                    player.sendMessage("§aYou " + action + " modifier §r§kMagic§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				// Same toggle as Magic, with permission customchat.cgui.bold and code l.
				case "§lBold":
					if(player.hasPermission("customchat.cgui.bold")){						
						List<String> list = CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers");
						String action = "";
						if(list.contains("l")){
							list.remove("l");
							action = "removed";
						}
						else{
							list.add("l");
							action = "added";
						}
						
						CustomChat.inst().getPCdb().set(player.getName() + ".Modifiers", list);
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou " + action + " modifier §r§lBold§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				// Same toggle, with permission customchat.cgui.strikethrough and code m.
				case "§mStrikethrough":
					if(player.hasPermission("customchat.cgui.strikethrough")){	
						List<String> list = CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers");
						String action = "";
						if(list.contains("m")){
							list.remove("m");
							action = "removed";
						}
						else{
							list.add("m");
							action = "added";
						}
						
						CustomChat.inst().getPCdb().set(player.getName() + ".Modifiers", list);
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou " + action + " modifier §r§mStrikethrough§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				// Same toggle, with permission customchat.cgui.underline and code n.
				case "§nUnderline":
					if(player.hasPermission("customchat.cgui.underline")){
						List<String> list = CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers");
						String action = "";
						if(list.contains("n")){
							list.remove("n");
							action = "removed";
						}
						else{
							list.add("n");
							action = "added";
						}
						
						CustomChat.inst().getPCdb().set(player.getName() + ".Modifiers", list);
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou " + action + " modifier §r§nUnderline§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
				// Same toggle, with permission customchat.cgui.italic and code o.
				case "§oItalic":
					if(player.hasPermission("customchat.cgui.italic")){
						List<String> list = CustomChat.inst().getPCdb().getStringList(player.getName() + ".Modifiers");
						String action = "";
						if(list.contains("o")){
							list.remove("o");
							action = "removed";
						}
						else{
							list.add("o");
							action = "added";
						}
						
						CustomChat.inst().getPCdb().set(player.getName() + ".Modifiers", list);
	                    CustomChat.inst().savePCdb();
	                    player.sendMessage("§aYou " + action + " modifier §r§oItalic§a!");
	                    player.closeInventory();
					}
					else{player.closeInventory(); player.sendMessage("§cYou do not have permissions to do this!");}
					break;
					
				// Quit only closes the menu; it checks no permission and stores nothing.
				case "§4§lQuit":
					player.closeInventory();
					break;
				}
			}
		}
		
	}
	
}
