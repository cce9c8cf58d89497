/*
 * Registers the mod's single item through Forge's deferred item registry in the callaria_ben10
 * namespace. Its supplier builds a PrototypeOmnitrix with m_41487_(1) and m_41486_() properties
 * and a starting AliensSet of six aliens.
 */
package callaria.ben10.common.items;

import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.aliens.AliensSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	/**
	 * Declared before PROTOTYPE so it is already initialized when register() runs during static
	 * setup.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "callaria_ben10");

	/**
	 * The Arrays.asList result is copied into an ArrayList so the set gets a resizable list. T is
	 * inferred as OmnitrixItem from the field type.
	 */
	public static final RegistryObject<OmnitrixItem> PROTOTYPE = register("prototype", () -> new PrototypeOmnitrix(new Item.Properties().m_41487_(1).m_41486_(), new AliensSet(new ArrayList<>(Arrays.asList(Alien.HEATBLAST,Alien.GREYMATTER,Alien.STINKFLY,Alien.RIPJAWS,Alien.UPGRADE,Alien.XLR8)))));


	/**
	 * Generic over the supplier, so any Item subclass is registered and returned with its exact
	 * type.
	 */
	public static <T extends Item, V extends Supplier<T>> RegistryObject<T> register(String name, V itemSupplier) {
		return ITEMS.register(name, itemSupplier);
	}
}
