// Stand-in for NeoForge's StacksResourceHandler: a handler over a list of stacks, changed within
// transactions and saved with the codec given to it.
package net.neoforged.neoforge.transfer;

import com.mojang.serialization.Codec;

import net.minecraft.core.NonNullList;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;
import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public abstract class StacksResourceHandler<S, T extends Resource> implements ResourceHandler<T>, ValueIOSerializable {
    public static final String VALUE_IO_KEY = "stacks";
    protected final S emptyStack;
    protected NonNullList<S> stacks;
    protected final Codec<NonNullList<S>> codec;
    private final SnapshotJournal<NonNullList<S>> journal = new SnapshotJournal<>() {
        @Override
        protected NonNullList<S> createSnapshot() {
            return NonNullList.copyOf(stacks.stream().map(StacksResourceHandler.this::copyOf).toList());
        }

        @Override
        protected void revertToSnapshot(NonNullList<S> snapshot) {
            stacks = snapshot;
        }

        @Override
        protected void onRootCommit(NonNullList<S> originalState) {
            for (int i = 0; i < stacks.size(); i++) {
                S previous = originalState.get(i);
                S current = stacks.get(i);
                if (getAmountFrom(previous) != getAmountFrom(current) || !getResourceFrom(previous).equals(getResourceFrom(current))) {
                    onContentsChanged(i, previous);
                }
            }
        }
    };

    protected StacksResourceHandler(int size, S emptyStack, Codec<S> stackCodec) {
        this(NonNullList.withSize(size, emptyStack), emptyStack, stackCodec);
    }

    protected StacksResourceHandler(NonNullList<S> stacks, S emptyStack, Codec<S> stackCodec) {
        this.stacks = NonNullList.copyOf(stacks);
        this.emptyStack = emptyStack;
        this.codec = stackCodec.listOf().xmap(NonNullList::copyOf, list -> list);
    }

    protected abstract T getResourceFrom(S stack);

    protected abstract int getAmountFrom(S stack);

    protected abstract S getStackFrom(T resource, int amount);

    protected abstract S copyOf(S stack);

    protected abstract int getCapacity(int index, T resource);

    protected boolean matches(S stack, T resource) {
        return getResourceFrom(stack).equals(resource);
    }

    protected void onContentsChanged(int index, S previousContents) {
    }

    @Override
    public boolean isValid(int index, T resource) {
        return true;
    }

    @Override
    public int size() {
        return stacks.size();
    }

    @Override
    public T getResource(int index) {
        return getResourceFrom(stacks.get(index));
    }

    @Override
    public long getAmountAsLong(int index) {
        return getAmountFrom(stacks.get(index));
    }

    @Override
    public long getCapacityAsLong(int index, T resource) {
        return resource.isEmpty() || isValid(index, resource) ? getCapacity(index, resource) : 0;
    }

    /**
     * Writes at once, outside any transaction.
     */
    public void set(int index, T resource, int amount) {
        S previous = stacks.set(index, getStackFrom(resource, amount));
        onContentsChanged(index, previous);
    }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) {
        S stack = stacks.get(index);
        int current = getAmountFrom(stack);
        // No check rejects an empty resource or a negative amount here, where NeoForge's handler
        // throws for either; a negative amount makes inserted negative, so 0 comes back.
        if ((current == 0 || matches(stack, resource)) && isValid(index, resource)) {
            int inserted = Math.min(amount, getCapacity(index, resource) - current);
            if (inserted > 0) {
                journal.updateSnapshots(transaction);
                stacks.set(index, getStackFrom(resource, current + inserted));
                return inserted;
            }
        }
        return 0;
    }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) {
        S stack = stacks.get(index);
        int current = getAmountFrom(stack);
        if (matches(stack, resource)) {
            int extracted = Math.min(amount, current);
            if (extracted > 0) {
                journal.updateSnapshots(transaction);
                stacks.set(index, getStackFrom(resource, current - extracted));
                return extracted;
            }
        }
        return 0;
    }

    @Override
    public void serialize(ValueOutput output) {
        output.store(VALUE_IO_KEY, codec, stacks);
    }

    @Override
    public void deserialize(ValueInput input) {
        input.read(VALUE_IO_KEY, codec).ifPresent(read -> stacks = read);
    }
}
