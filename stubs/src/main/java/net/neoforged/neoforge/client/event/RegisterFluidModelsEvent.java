// Stand-in for NeoForge's RegisterFluidModelsEvent: collects a model per fluid.
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterFluidModelsEvent extends Event implements IModBusEvent {
    private final Map<Fluid, FluidModel.Unbaked> models = new LinkedHashMap<>();

    public void register(FluidModel.Unbaked model, Fluid still, Fluid flowing) {
        models.put(still, model);
        models.put(flowing, model);
    }

    public Map<Fluid, FluidModel.Unbaked> getModels() {
        return models;
    }
}
