// Stand-in of the Create mod for this mod's build and runs: catnip's float that chases a target tick by tick.
package com.zurrtum.create.catnip.animation;

public class LerpedFloat {
    public enum Chaser { LINEAR, EXP }

    private float previous, value, target, speed;
    private Chaser chaser = Chaser.LINEAR;

    public static LerpedFloat linear() {
        return new LerpedFloat();
    }

    public LerpedFloat startWithValue(double start) {
        previous = value = target = (float) start;
        return this;
    }

    public LerpedFloat chase(double target, double speed, Chaser chaser) {
        this.target = (float) target;
        this.speed = (float) speed;
        this.chaser = chaser;
        return this;
    }

    /** One step toward the target: a fixed step (LINEAR) or a share of the distance (EXP). */
    public void tickChaser() {
        previous = value;
        float diff = target - value;
        float step = chaser == Chaser.EXP ? diff * speed : Math.copySign(speed, diff);
        value = Math.abs(diff) <= Math.abs(step) || Math.abs(diff) < 1e-3f ? target : value + step;
    }

    public float getValue(float partialTicks) {
        return previous + (value - previous) * partialTicks;
    }

    public float getValue() {
        return value;
    }

    public float getChaseTarget() {
        return target;
    }
}
