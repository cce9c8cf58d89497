// Stand-in for FMLCommonSetupEvent (Forge 47): mod-bus setup event after registration; queued work runs at once.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        // Runs the work at once on the calling thread, while Forge queues it until after the
        // event's listeners.
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
