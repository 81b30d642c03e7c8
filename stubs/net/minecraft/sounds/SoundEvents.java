// Stand-in for net.minecraft.sounds.SoundEvents: a plain stand-in, not the real one.
package net.minecraft.sounds;

/**
 * Twelve sounds with bare string ids here; the game's SoundEvents registers every vanilla sound
 * under a namespaced id.
 */
public final class SoundEvents {
    public static final SoundEvent f_11685_ = new SoundEvent("entity.arrow.hit");
    public static final SoundEvent f_11769_ = new SoundEvent("item.bottle.empty");
    public static final SoundEvent f_11770_ = new SoundEvent("item.bottle.fill");
    public static final SoundEvent f_11852_ = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent f_11860_ = new SoundEvent("block.end_portal.spawn");
    public static final SoundEvent f_11886_ = new SoundEvent("item.elytra.flying");
    public static final SoundEvent f_11913_ = new SoundEvent("entity.generic.explode");
    public static final SoundEvent f_11939_ = new SoundEvent("entity.fishing_bobber.retrieve");
    public static final SoundEvent f_12388_ = new SoundEvent("entity.slime.squish");
    public static final SoundEvent f_12512_ = new SoundEvent("entity.tnt.primed");
    public static final SoundEvent f_12642_ = new SoundEvent("block.wool.place");
    public static final SoundEvent f_215771_ = new SoundEvent("entity.warden.sonic_boom");

    private SoundEvents() {
    }
}
