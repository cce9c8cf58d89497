/*
 * Tracks one device's state for a player: switching it on, turning the dial through an alien set,
 * slamming it to start a timed transformation, reverting, and waiting out a recharge timeout.
 * Calls taking a ServerPlayer (activate, scroll, slam) change flags and play sounds and item
 * animations, while tick advances the counters. Activation builds up while the core animation is
 * paused, a slam made while activated completes after eight ticks and calls transform, and a
 * transformation runs a 25-tick lead-in before counting to MAX_TRANSFORMATION and calling
 * untransform. All of this state goes through serializeNBT and deserializeNBT, and the fx pair
 * drives client-side effects.
 */
package callaria.ben10.common.capabilities;

import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.aliens.AliensSet;
import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.items.OmnitrixItem;

import com.lowdragmc.photon.client.fx.EntityEffect;
import com.lowdragmc.photon.client.fx.FXHelper;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.loading.FMLEnvironment;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

public class Omnitrix implements INBTSerializable<CompoundTag> {

    /**
     * These limits are counted in tick calls. activationTicks never climbs past MAX_ACTIVATION -
     * 1, and slammingTicks moves in steps of 4, so MAX_SLAM of 30 is crossed at 32.
     */
    public static final int MAX_ACTIVATION = 10;
    public static final int MAX_SLAM = 30;
    public static final int MAX_TRANSFORMATION_PROGRESS = 25;
    public static final int MAX_TRANSFORMATION = 6000;
    public static final int MAX_TIMEOUT = 6000;

    private final ItemStack omnitrixStack;

    private boolean activated = false;
    private boolean slamming = false;

    private int activationTicks = 0;
    private int slammingTicks = 0;
    private boolean timeout = false;
    private int transformationProgressTicks = 0;
    private int timeoutTicks = 0;
    private int transformationTicks = 0;

    private AliensSet aliensSet;
    private Transformation currentTransformation;
    /**
     * fx is the effect wanted now and oldFx is the one it replaced; setFx shifts them, and
     * removeEffect clears oldFx once it removes that effect.
     */
    private ResourceLocation fx;
    private ResourceLocation oldFx;
    /**
     * Only assigned in deserializeNBT; isMasterMode ignores it outside production.
     */
    private boolean masterMode;

    public Omnitrix(ItemStack is){
        this.omnitrixStack = is;
        // The stack's item must be an OmnitrixItem or this cast fails; the alien set starts from
        // the item's initial set through copy().
        aliensSet = ((OmnitrixItem) is.m_41720_()).getInitialSet().copy();
    }

    public boolean isActivated() {
        return activated;
    }

    public Transformation getCurrentTransformation(){
        return currentTransformation;
    }

    public Alien getCurrentAlien(){
        return currentTransformation == null ? null : currentTransformation.getAlien();
    }

    public AliensSet getAliensSet() {
        return aliensSet;
    }

    public int getActivationTicks() {
        return activationTicks;
    }

    public int getTransformationTicks() {
        return transformationTicks;
    }

    public int getSlammingTicks() {
        return slammingTicks;
    }

    public boolean canScroll(){
        // Scrolling is allowed only while activated, with the core animation paused and the dial
        // animation stopped, so a dial turn still playing blocks the next one.
        return activated && getCoreController().getAnimationState() == AnimationController.State.PAUSED && getDialController().getAnimationState() == AnimationController.State.STOPPED;
    }

    public void tick(Player player){
        //FX
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Runs only on the physical client for a client level: it starts the effect when fx is
            // set with no oldFx, and removes the old effect once fx is cleared.
            if(player.m_9236_().f_46443_){
                if(fx != null && oldFx == null){
                    setEffect(player);
                }
                if(fx == null && oldFx != null){
                    removeEffect(player);
                }
            }
        });


        if(currentTransformation == null){

            if(activated){
                // Only on the server, where the player is cast to ServerPlayer: a stopped core
                // animation while still activated triggers the deactivate animation.
                if(getCoreController().getAnimationState() == AnimationController.State.STOPPED && !player.m_9236_().f_46443_){
                    ((OmnitrixItem)omnitrixStack.m_41720_()).triggerAnim(player, GeoItem.getOrAssignId(omnitrixStack, ((ServerPlayer)player).m_284548_()), "Core", "omnitrix.deactivate");
                }
                // activationTicks climbs only while the core animation is paused, and it stops at
                // MAX_ACTIVATION - 1, which is 9.
                if(getCoreController().getAnimationState() == AnimationController.State.PAUSED && activationTicks < MAX_ACTIVATION -1){
                    activationTicks+=1;
                }

                // From 0 the count goes 4, 8, ... 28, 32, so the eighth tick reaches MAX_SLAM and
                // either transforms or, during timeout, drops the slam.
                if(slamming && slammingTicks < MAX_SLAM){
                    slammingTicks +=4;
                    if(slammingTicks >= MAX_SLAM){
                        if(!timeout){
                            transform(player);
                        }else {
                            slammingTicks=0;
                            slamming = false;
                        }
                    }
                }

            }else{
                // activate sets the counter to 9 when switching off, so it takes 9 ticks to count
                // back down to 0.
                if(activationTicks > 0){
                    activationTicks--;
                }
            }


            //Despues de volver de transformacion
            if(transformationProgressTicks > 0){
                // untransform sets the counter to MAX_TRANSFORMATION_PROGRESS, so this runs on the
                // first tick after reverting; the counter then falls to 0 over 25 ticks.
                if(transformationProgressTicks == MAX_TRANSFORMATION_PROGRESS){
                    player.m_6210_();
                    player.setForcedPose(null);
                }
                transformationProgressTicks--;
            }


            //Timeout
            if(timeout){
                timeoutTicks+=1;
                // Counting starts from 0 because transform resets timeoutTicks, so the recharge
                // sound plays on the 6000th tick and timeout clears.
                if(timeoutTicks == MAX_TIMEOUT){
                    //Sound
                    player.m_216990_(((OmnitrixItem)omnitrixStack.m_41720_()).getRechargedSound());
                    timeout = false;
                }
            }

        }else{
            //Transformation tick
            if(transformationProgressTicks < MAX_TRANSFORMATION_PROGRESS){
                // The first 25 ticks after transform only raise this counter. After that,
                // transformationTicks runs from 0, the warning sound plays at 5940, and the player
                // is reverted on the tick it equals MAX_TRANSFORMATION.
                transformationProgressTicks++;
            }else if(transformationTicks < MAX_TRANSFORMATION){
                if(transformationTicks == MAX_TRANSFORMATION - 60){
                    //Sound
                    player.m_216990_(((OmnitrixItem)omnitrixStack.m_41720_()).getTimeoutSound());
                }
                // Runs once, on the first tick after the lead-in, since the counter leaves 0 right
                // after.
                if(transformationTicks == 0){
                    player.m_6210_();
                    player.m_20153_();
                }
                currentTransformation.tick(player);
                // In master mode the counter moves from 0 to 1 and stays there, so neither the
                // warning sound nor the automatic untransform happens.
                if(!isMasterMode() || transformationTicks == 0){
                    transformationTicks++;
                }

            }else{
                untransform(player);
            }
        }
    }

    public void setFx(ResourceLocation fx){
        oldFx = this.fx;
        this.fx = fx;
    }

    public int getTransformationProgressTicks() {
        return transformationProgressTicks;
    }

    private void transform(Player player){
        //Sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ((OmnitrixItem)omnitrixStack.m_41720_()).getTransformSound(), SoundSource.PLAYERS,1,1);
        // Uses whichever alien aliensSet currently points at, as moved by scroll.
        currentTransformation = aliensSet.getCurrentAlien().createTransformation(this);
        currentTransformation.transform(player);
        // The activation, slam and timing counters are reset so the transformed branch of tick
        // starts its lead-in from 0.
        activated = false;
        slamming = false;
        activationTicks = 0;
        transformationTicks = 0;
        slammingTicks = 0;
        timeoutTicks = 0;
        transformationProgressTicks = 0;
        //Net
        if(!player.m_9236_().f_46443_){
            player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(iClothesInventory -> iClothesInventory.syncToAll(player.m_9236_()));
        }
    }

    /**
     * Requires a current transformation, which it ends.
     */
    public void untransform(Player player){
        //Sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ((OmnitrixItem)omnitrixStack.m_41720_()).getUntransformSound(), SoundSource.PLAYERS,1,1);
        currentTransformation.untransform(player);
        currentTransformation = null;
        activated = false;
        // Setting progress to its maximum makes the next tick run the pose reset after reverting;
        // outside master mode a timeout starts.
        transformationProgressTicks = MAX_TRANSFORMATION_PROGRESS;
        timeout = !isMasterMode();
        //FX
        if(!player.m_9236_().f_46443_){
            // Moving the current effect into oldFx leaves fx null, which the client tick treats as
            // a request to remove the old effect.
            setFx(null);
            //Net
            player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(iClothesInventory -> iClothesInventory.syncToAll(player.m_9236_()));
        }
    }

    public boolean isMasterMode() {
        // Outside a production environment this always reports master mode.
        return FMLEnvironment.production ? masterMode : true;
    }

    @OnlyIn(Dist.CLIENT)
    public void setEffect(Player player){
        removeEffect(player);
        new EntityEffect(FXHelper.getFX(fx), player.m_9236_(), player).start();
    }

    @OnlyIn(Dist.CLIENT)
    public void removeEffect(Player player){
        // Finds the first cached effect on the player whose fx location equals oldFx, removes its
        // emitters and the entry, clears oldFx and stops; with no match, oldFx stays set.
        if(oldFx != null && EntityEffect.CACHE.get(player) != null){
            boolean removed = false;
            for (int i = 0; i < EntityEffect.CACHE.get(player).size() && !removed; i++) {
                if(EntityEffect.CACHE.get(player).get(i).fx.location().equals(oldFx)){
                    EntityEffect.CACHE.get(player).get(i).getEmitters().forEach(iParticleEmitter -> iParticleEmitter.remove(true));
                    EntityEffect.CACHE.get(player).remove(i);
                    removed = true;
                    oldFx = null;
                }
            }
        }
    }

    public void scroll(ServerPlayer player, int direction){
        //Sound
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ((OmnitrixItem)omnitrixStack.m_41720_()).getDialRotationSound(), SoundSource.PLAYERS,1,1);
        // Positive directions move the index up, and zero or negative ones move it down; during
        // timeout the index stays put, but the sound and dial animation still play.
        if(direction > 0){
            if(!timeout) {
                aliensSet.increaseAlienIndex();
            }
            ((OmnitrixItem)omnitrixStack.m_41720_()).triggerAnim(player, GeoItem.getOrAssignId(omnitrixStack, player.m_284548_()), "Dial", "omnitrix.increaseIndex");
        }else {
            if(!timeout) {
                aliensSet.decreaseAlienIndex();
            }
            ((OmnitrixItem)omnitrixStack.m_41720_()).triggerAnim(player, GeoItem.getOrAssignId(omnitrixStack, player.m_284548_()), "Dial", "omnitrix.decreaseIndex");
        }
        player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(iClothesInventory -> iClothesInventory.syncToAll(player.m_9236_()));


    }

    public void slam(ServerPlayer player){
        // A repeated slam restarts the eight-tick count, which tick advances only while activated;
        // during timeout no core animation plays, and tick drops the slam once it completes.
        slamming = true;
        slammingTicks = 0;
        if(!timeout) {
            ((OmnitrixItem)omnitrixStack.m_41720_()).triggerAnim(player, GeoItem.getOrAssignId(omnitrixStack, player.m_284548_()), "Core", "omnitrix.deactivate");
        }

        player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(iClothesInventory -> iClothesInventory.syncToAll(player.m_9236_()));
    }

    public AnimationController<GeoAnimatable> getCoreController(){
        // Looks up the controller by name in the animation manager for the stack's existing id;
        // unlike the trigger calls, it does not use getOrAssignId.
        return ((OmnitrixItem) omnitrixStack.m_41720_()).getAnimatableInstanceCache().getManagerForId(GeoItem.getId(omnitrixStack)).getAnimationControllers().get("Core");
    }

    public AnimationController<GeoAnimatable> getDialController(){
        return ((OmnitrixItem) omnitrixStack.m_41720_()).getAnimatableInstanceCache().getManagerForId(GeoItem.getId(omnitrixStack)).getAnimationControllers().get("Dial");
    }

    public void activate(ServerPlayer player) {
        if(currentTransformation == null){
            //Sound
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ((OmnitrixItem)omnitrixStack.m_41720_()).getActivationSound(), SoundSource.PLAYERS,1,1);
            if(activated){
                activated = false;
                activationTicks = MAX_ACTIVATION - 1;
                ((OmnitrixItem)omnitrixStack.m_41720_()).triggerAnim(player, GeoItem.getOrAssignId(omnitrixStack, player.m_284548_()), "Core", "omnitrix.deactivate");
                player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(iClothesInventory -> iClothesInventory.syncToAll(player.m_9236_()));

            }else{
                activated = true;
                activationTicks = 0;
                ((OmnitrixItem)omnitrixStack.m_41720_()).triggerAnim(player, GeoItem.getOrAssignId(omnitrixStack, player.m_284548_()), "Core", "omnitrix.activate");
                player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(iClothesInventory -> iClothesInventory.syncToAll(player.m_9236_()));
            }
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128379_("activated", activated);
        compoundTag.m_128405_("activationTicks", activationTicks);
        compoundTag.m_128379_("timeout", timeout);
        compoundTag.m_128405_("timeoutTicks", timeoutTicks);

        compoundTag.m_128365_("aliensSet", aliensSet.serializeNBT());
        compoundTag.m_128379_("slamming", slamming);
        compoundTag.m_128379_("masterMode", masterMode);
        compoundTag.m_128405_("slammingTicks", slammingTicks);

        compoundTag.m_128405_("transformationTicks", transformationTicks);
        compoundTag.m_128405_("transformationProgressTicks", transformationProgressTicks);
        if(fx != null){
            compoundTag.m_128359_("fx", fx.toString());
        }
        if(oldFx != null){
            compoundTag.m_128359_("oldFx", oldFx.toString());
        }

        if(currentTransformation != null){
            // The alien's registry name is stored beside the transformation's own tag so that
            // loading can rebuild it from the right alien.
            compoundTag.m_128359_("currentAlienTransformation", currentTransformation.getAlien().getRegistryName().toString());
            compoundTag.m_128365_("currentTransformation", currentTransformation.serializeNBT());
        }

        return compoundTag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {

        // Scalar fields are overwritten only when their key exists, so missing keys keep their
        // current values; the transformation and both effects become null when absent.
        if(nbt.m_128441_("activated")){
            activated = nbt.m_128471_("activated");
        }

        if(nbt.m_128441_("masterMode")){
            masterMode = nbt.m_128471_("masterMode");
        }

        if(nbt.m_128441_("activationTicks")){
            activationTicks = nbt.m_128451_("activationTicks");
        }

        if(nbt.m_128441_("timeout")){
            timeout = nbt.m_128471_("timeout");
        }

        if(nbt.m_128441_("timeoutTicks")){
            timeoutTicks = nbt.m_128451_("timeoutTicks");
        }

        if(nbt.m_128441_("aliensSet")){
            aliensSet.deserializeNBT(nbt.m_128469_("aliensSet"));
        }

        if(nbt.m_128441_("slamming")){
            slamming = nbt.m_128471_("slamming");
        }

        if(nbt.m_128441_("slammingTicks")){
            slammingTicks = nbt.m_128451_("slammingTicks");
        }

        if(nbt.m_128441_("transformationTicks")){
            transformationTicks = nbt.m_128451_("transformationTicks");
        }

        if(nbt.m_128441_("transformationProgressTicks")){
            transformationProgressTicks = nbt.m_128451_("transformationProgressTicks");
        }

        if(nbt.m_128441_("currentTransformation")){
            // A transformation whose alien name matches the stored one is kept and updated in
            // place. Otherwise it is rebuilt from the alien registry, or with a null alien when no
            // name was stored.
            if(currentTransformation == null || !currentTransformation.getAlien().getRegistryName().toString().equals(nbt.m_128461_("currentAlienTransformation"))){
                currentTransformation = nbt.m_128441_("currentAlienTransformation") ? Alien.ALIENS_REGISTRY.get().getValue(new ResourceLocation(nbt.m_128461_("currentAlienTransformation"))).createTransformation(this) : new Transformation(null , this);
            }

            currentTransformation.deserializeNBT(nbt.m_128469_("currentTransformation"));
        }else{
            currentTransformation = null;
        }

        if(nbt.m_128441_("fx")){
            fx = new ResourceLocation(nbt.m_128461_("fx"));
        }else{
            fx = null;
        }
        if(nbt.m_128441_("oldFx")){
            oldFx = new ResourceLocation(nbt.m_128461_("oldFx"));
        }else{
            oldFx = null;
        }

    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean isSlamming() {
        return slamming;
    }


}
