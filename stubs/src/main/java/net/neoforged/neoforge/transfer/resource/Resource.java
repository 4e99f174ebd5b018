// Stand-in for NeoForge's Resource: what a handler holds, without an amount.
package net.neoforged.neoforge.transfer.resource;

public interface Resource {
    boolean isEmpty();
}
