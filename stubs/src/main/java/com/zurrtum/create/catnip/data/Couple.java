// Stand-in of the Create mod for this mod's build and runs: catnip's pair of two values of one type.
package com.zurrtum.create.catnip.data;

public record Couple<T>(T getFirst, T getSecond) {
    public static <T> Couple<T> create(T first, T second) {
        return new Couple<>(first, second);
    }
}
