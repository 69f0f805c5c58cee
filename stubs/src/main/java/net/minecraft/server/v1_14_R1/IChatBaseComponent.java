// Stand-in for the server's own classes of build v1_14_R1: the v1_8_R3 stand-in under this build's name.
package net.minecraft.server.v1_14_R1;

public interface IChatBaseComponent extends net.minecraft.server.v1_8_R3.IChatBaseComponent {
}
