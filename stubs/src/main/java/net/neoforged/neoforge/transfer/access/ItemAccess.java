// Stand-in for NeoForge's ItemAccess: one slot of items, such as a stack in a player's hand.
package net.neoforged.neoforge.transfer.access;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jspecify.annotations.Nullable;

public interface ItemAccess {
    ItemResource getResource();

    int getAmount();

    int insert(ItemResource resource, int amount, TransactionContext transaction);

    int extract(ItemResource resource, int amount, TransactionContext transaction);

    /**
     * Swaps amount items of the current resource for the new one, all or nothing.
     */
    default int exchange(ItemResource newResource, int amount, TransactionContext transaction) {
        ItemResource current = getResource();
        if (current.isEmpty()) throw new IllegalStateException("Cannot exchange an empty item access");
        try (Transaction exchange = Transaction.open(transaction)) {
            int extracted = extract(current, amount, exchange);
            if (extracted > 0 && insert(newResource, extracted, exchange) == extracted) {
                exchange.commit();
                return extracted;
            }
        }
        return 0;
    }

    default <T> @Nullable T getCapability(ItemCapability<T, ItemAccess> capability) {
        return getResource().toStack(getAmount()).getCapability(capability, this);
    }

    /**
     * Changes the stack in place.
     */
    static ItemAccess forStack(ItemStack stack) {
        if (stack.isEmpty()) throw new IllegalArgumentException("Cannot access an empty stack");
        return new StackItemAccess(stack);
    }
}

final class StackItemAccess extends SnapshotJournal<ItemStack> implements ItemAccess {
    private final ItemStack stack;

    StackItemAccess(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemResource getResource() {
        return ItemResource.of(stack);
    }

    @Override
    public int getAmount() {
        return stack.isEmpty() ? 0 : stack.getCount();
    }

    @Override
    public int insert(ItemResource resource, int amount, TransactionContext transaction) {
        if (!stack.isEmpty() && !getResource().equals(resource) || amount <= 0) return 0;
        updateSnapshots(transaction);
        stack.copyFrom(resource.toStack(getAmount() + amount));
        return amount;
    }

    @Override
    public int extract(ItemResource resource, int amount, TransactionContext transaction) {
        int extracted = getResource().equals(resource) ? Math.min(amount, getAmount()) : 0;
        if (extracted > 0) {
            updateSnapshots(transaction);
            stack.setCount(stack.getCount() - extracted);
        }
        return extracted;
    }

    @Override
    protected ItemStack createSnapshot() {
        return stack.copy();
    }

    @Override
    protected void revertToSnapshot(ItemStack snapshot) {
        stack.copyFrom(snapshot);
    }
}
