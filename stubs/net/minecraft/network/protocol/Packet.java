// Minecraft stand-in.
package net.minecraft.network.protocol;

public interface Packet<T> {
    void handle(T listener);
}
