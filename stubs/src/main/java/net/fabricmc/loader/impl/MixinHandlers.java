// Stand-in of the Fabric loader for this mod's build and runs: the mixin part: keeps @Inject(at = @At("RETURN")) handlers; target methods call atReturn at their return.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class MixinHandlers {
    private record Handler(String target, String method, Method handler) {
    }

    private static final List<Handler> HANDLERS = new CopyOnWriteArrayList<>();

    /** Reads a mixin config (package; mixins and client lists) and keeps each mixin's static RETURN handlers. */
    static void readConfig(String config, ClassLoader loader) throws IOException, ReflectiveOperationException {
        JsonObject json;
        try (var reader = new InputStreamReader(loader.getResourceAsStream(config), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String list : new String[] {"mixins", "client"}) {
            if (!json.has(list)) continue;
            for (JsonElement name : json.getAsJsonArray(list)) readMixin(json.get("package").getAsString() + "." + name.getAsString(), loader);
        }
    }

    private static void readMixin(String name, ClassLoader loader) throws IOException, ReflectiveOperationException {
        List<String> targets = new ArrayList<>();
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            // @Mixin stays in the class file only (not at run time), so ASM reads its value (the target classes).
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return !descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String attribute) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String n, Object value) {
                                    if (value instanceof Type type) targets.add(type.getClassName());
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        for (Method method : Class.forName(name, false, loader).getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            // Only @Inject handlers at RETURN are kept; Mixin itself also supports HEAD, INVOKE
            // and other points and weaves handlers into the target's bytecode, which this stub
            // never changes.
            if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("RETURN"))) continue;
            method.setAccessible(true);
            for (String m : inject.method()) {
                // The selector is cut at its first parenthesis, so every overload with that name
                // matches, unlike Mixin, which can tell overloads apart by descriptor.
                for (String target : targets) HANDLERS.add(new Handler(target, m.split("\\(")[0], method));
            }
        }
    }

    /** Calls each handler kept for target's method with the arguments, a CallbackInfoReturnable holding the result,
     *  then for its further (@Local) parameters the first unused locals of their types. */
    public static void atReturn(Class<?> target, String method, Object[] args, Object result, Object... locals) {
        for (Handler h : HANDLERS) {
            if (!h.target().equals(target.getName()) || !h.method().equals(method)) continue;
            Class<?>[] types = h.handler().getParameterTypes();
            Object[] call = Arrays.copyOf(args, types.length);
            // The callback is built non-cancellable and atReturn returns nothing, so a handler
            // cannot replace the target's result as a cancellable Mixin injection can.
            call[args.length] = new CallbackInfoReturnable<>(method, false, result);
            List<Object> left = new ArrayList<>(Arrays.asList(locals));
            for (int i = args.length + 1; i < types.length; i++) {
                Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
                call[i] = left.stream().filter(type::isInstance).findFirst().orElseThrow(() -> new IllegalStateException("No local for " + h.handler()));
                left.remove(call[i]);
            }
            try {
                h.handler().invoke(null, call);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
