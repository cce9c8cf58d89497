// Stand-in for the GeckoLib mod class (GeckoLib 4): lets the loader see the "geckolib" mod id.
package software.bernie.geckolib;

import net.minecraftforge.fml.common.Mod;

@Mod("geckolib")
public class GeckoLib {
    public GeckoLib() {
    }
}
