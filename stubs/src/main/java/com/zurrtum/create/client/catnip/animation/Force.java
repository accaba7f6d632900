// Stand-in of the Create mod for this mod's build and runs: catnip's force pushing a PhysicalFloat.
package com.zurrtum.create.client.catnip.animation;

public interface Force {
    /** The push for this tick. */
    float get();

    /** Whether the force is spent and can be dropped. */
    boolean finished();

    /** Pushes the same amount forever. */
    record Static(float force) implements Force {
        public float get() {
            return force;
        }

        public boolean finished() {
            return false;
        }
    }

    /** Pushes for a number of ticks. */
    final class Impulse implements Force {
        private final float force;
        private int ticks;

        public Impulse(int ticks, float force) {
            this.ticks = ticks;
            this.force = force;
        }

        public float get() {
            return ticks-- > 0 ? force : 0;
        }

        public boolean finished() {
            return ticks <= 0;
        }
    }
}
