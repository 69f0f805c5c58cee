// Stand-in for the server's own classes of build v1_8_R3 (no registry serves them): only what CustomChat calls.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
