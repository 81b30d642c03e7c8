// Stand-in for net.minecraft.network.syncher.EntityDataSerializers: a plain stand-in, not the real one.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>("string");
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>("optional_uuid");

    private EntityDataSerializers() {
    }
}
