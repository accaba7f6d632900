// Stand-in of the Create mod for this mod's build and runs: catnip's float moved by forces, slowed by drag, speed held to a limit.
package com.zurrtum.create.client.catnip.animation;

import java.util.ArrayList;
import java.util.List;

public class PhysicalFloat {
    private final List<Force> forces = new ArrayList<>();
    private float previous, value, speed;
    private float limit = Float.MAX_VALUE, drag;

    public static PhysicalFloat create() {
        return new PhysicalFloat();
    }

    public PhysicalFloat withLimit(float limit) {
        this.limit = limit;
        return this;
    }

    public PhysicalFloat withDrag(double drag) {
        this.drag = (float) drag;
        return this;
    }

    public PhysicalFloat addForce(Force force) {
        forces.add(force);
        return this;
    }

    /** Pushes with force for the given ticks. */
    public PhysicalFloat bump(int ticks, float force) {
        return addForce(new Force.Impulse(ticks, force));
    }

    public void tick() {
        previous = value;
        for (Force force : forces) speed += force.get();
        forces.removeIf(Force::finished);
        speed = Math.clamp(speed * (1 - drag), -limit, limit);
        value += speed;
    }

    public float getValue(float partialTicks) {
        return previous + (value - previous) * partialTicks;
    }
}
