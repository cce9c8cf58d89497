/*
 * The concrete omnitrix registered by ModItems, which only maps each required sound to an entry of
 * ModSounds; the alien set comes in through the constructor.
 */
package callaria.ben10.common.items;

import callaria.ben10.common.aliens.AliensSet;
import callaria.ben10.common.sounds.ModSounds;

import net.minecraft.sounds.SoundEvent;

public class PrototypeOmnitrix extends OmnitrixItem {

	public PrototypeOmnitrix(Properties prop, AliensSet initialSet) {
		super(prop,initialSet);
	}

	/**
	 * Each getter calls get() on its registry object at call time rather than at construction, so
	 * the sound is looked up only when requested.
	 */
	@Override
	public SoundEvent getTransformSound() {
		return ModSounds.TRANSFORM.get();
	}

	@Override
	public SoundEvent getUntransformSound() {
		return ModSounds.UNTRANSFORM.get();
	}

	@Override
	public SoundEvent getActivationSound() {
		return ModSounds.ACTIVATE_OMNITRIX.get();
	}

	@Override
	public SoundEvent getDialRotationSound() {
		return ModSounds.ROTATE_DIAL_OS.get();
	}

	@Override
	public SoundEvent getTimeoutSound() {
		return ModSounds.OS_TIMEOUT.get();
	}

	@Override
	public SoundEvent getRechargedSound() {
		return ModSounds.OS_RECHARGED.get();
	}
}
