// Stand-in for net.minecraftforge.eventbus.api.IEventBus: a plain stand-in, not the real one.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/** One bus: listeners get events of exactly their class, in priority order. */
public class IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        addListener(EventPriority.NORMAL, false, (Class<T>) type, consumer);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        if (type == null || (Class<?>) type == TypeResolver.Unknown.class) {
            throw new IllegalArgumentException("Cannot resolve the event type of " + consumer);
        }
        listeners.add(new Listener(priority, receiveCanceled, type, event -> consumer.accept((T) event)));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** Returns true when the event ended cancelled. */
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // Forge also delivers an event to listeners of its parent class, such as PlayerEvent,
            // but this exact-class check never does.
            if (listener.type() == event.getClass() && (!event.isCanceled() || listener.receiveCanceled())) {
                listener.consumer().accept(event);
            }
        }
        return event.isCanceled();
    }
}
