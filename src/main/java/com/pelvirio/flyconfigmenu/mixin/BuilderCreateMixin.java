package com.pelvirio.flyconfigmenu.mixin;

import com.pelvirio.flyconfigmenu.config.ConfigRegistry;
import com.llamalad7.mixinextras.sugar.Local;
import com.zurrtum.create.catnip.config.Builder;
import com.zurrtum.create.catnip.config.ConfigBase;

import java.util.function.Supplier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Registers every config a mod creates through Catnip's {@link Builder}, together with the builder
 * that produced it, which is captured as a local while it is still in scope.
 */
@Mixin(Builder.class)
public class BuilderCreateMixin {

    @Inject(
            method = "create(Ljava/util/function/Supplier;Ljava/lang/String;Ljava/lang/String;Z)Lcom/zurrtum/create/catnip/config/ConfigBase;",
            at = @At("RETURN")
    )
    private static void flyconfigmenu$onCreate(Supplier<?> factory, String modId, String type, boolean singleton,
            CallbackInfoReturnable<ConfigBase> cir, @Local Builder builder) {
        ConfigRegistry.register(new ConfigRegistry.Entry(modId, type, singleton, cir.getReturnValue(), builder));
    }

}
