/*
 * Defines a rare bow enchantment whose three overrides return fixed numbers, ignoring any level
 * argument.
 */
package com.renriren;

public final class AquaticFlightEnchantment extends CompatibleBowEnchantment {
  public AquaticFlightEnchantment() {
    super(Rarity.RARE);
  }

  @Override
  public int m_6586_() {
    return 1;
  }

  @Override
  public int m_6183_(int level) {
    return 18;
  }

  @Override
  public int m_6175_(int level) {
    return 40;
  }
}
