/*
 * Stores experience in ExperienceStack slots on NeoForge's int-based StacksResourceHandler and
 * adds IExperienceHandler's long-based API on top of it. Every slot shares one capacity,
 * defaultCapacity, so setCapacity on any valid tank changes it for all of them. The base class
 * sees amounts and capacities capped at Integer.MAX_VALUE, while the long insert and extract
 * methods repeat the base int calls until they stop making progress. Changes are reported to an
 * optional listener.
 */
package es.mitaren.experiencelib.transfer;

import com.google.common.primitives.Ints;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.ExperienceStack;
import es.mitaren.experiencelib.api.capability.IContentsListener;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.neoforged.neoforge.transfer.StacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

public class ExperienceStacksResourceHandler extends StacksResourceHandler<ExperienceStack, ExperienceResource> implements IExperienceHandler {
    /**
     * One capacity shared by every slot; it is not final because setCapacity replaces it.
     */
    private long defaultCapacity;
    /**
     * May be null, in which case content changes go unreported.
     */
    private final IContentsListener listener;

    public ExperienceStacksResourceHandler(int size, long capacity, @Nullable IContentsListener listener) {
        // Both values are checked before the superclass is built, so a bad size or capacity fails
        // before any slots exist.
        TransferPreconditions.checkNonNegative(size, capacity);
        super(size, ExperienceStack.EMPTY, ExperienceStack.CODEC.codec());
        this.defaultCapacity = capacity;
        this.listener = listener;
    }

    public ExperienceStacksResourceHandler(NonNullList<ExperienceStack> stacks, long capacity, @Nullable IContentsListener listener) {
        // Only the capacity is checked; the given stacks are used as they are.
        TransferPreconditions.checkNonNegative(capacity);
        super(stacks, ExperienceStack.EMPTY, ExperienceStack.CODEC.codec());
        this.defaultCapacity = capacity;
        this.listener = listener;
    }

    @Override
    public void onContentsChanged(int index, ExperienceStack previousContents) {
        // The listener is only told that something changed, not which slot or what it held before.
        if(this.listener != null)
          this.listener.onContentsChanged();
    }

    @Override
    public ExperienceResource getResourceFrom(ExperienceStack stack) {
        return ExperienceResource.of(stack);
    }

    @Override
    public int getAmountFrom(ExperienceStack stack) {
        // Amounts above int range are capped for the base class, so 3,000,000,000 is seen as
        // 2,147,483,647.
        return Ints.saturatedCast(stack.getAmount());
    }

    @Override
    public ExperienceStack getStackFrom(ExperienceResource resource, int amount) {
        return resource.toStack(amount);
    }

    @Override
    public ExperienceStack copyOf(ExperienceStack stack) {
        return stack.copy();
    }

    @Override
    public int getCapacity(int index, ExperienceResource resource) {
        // The int view is capped the same way, while getCapacityAsLong returns the full value.
        return Ints.saturatedCast(this.defaultCapacity);
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        return this.defaultCapacity;
    }

    @Override
    public long getMaxExtract(int tank) {
        // Reports the shared capacity whatever the tank currently holds.
        Objects.checkIndex(tank, size());
        return defaultCapacity;
    }

    @Override
    public long getMaxInsert(int tank) {
        Objects.checkIndex(tank, size());
        return defaultCapacity;
    }

    @Override
    public void setExperience(int tank, long amount) {
        // The stack size given to set is capped at Integer.MAX_VALUE, so a larger amount is stored
        // as that cap.
        Objects.checkIndex(tank, size());
        set(tank, ExperienceResource.of(amount), Ints.saturatedCast(amount));
    }

    @Override
    public void setCapacity(int tank, long amount) {
        Objects.checkIndex(tank, size());
        // The index is only range-checked; the new value applies to every tank.
        this.defaultCapacity = amount;
    }

    @Override
    public long insert(int tank, long maxAmount, TransactionContext transaction) {
        Objects.checkIndex(tank, size());
        TransferPreconditions.checkNonNegative(maxAmount);
        // With maxAmount 0 the loop never runs and 0 is returned without a call to the base class.
        long inserted = 0, lastInserted = 0;
        long remaining = maxAmount;

        // inserts in int-sized chunks until everything fits or nothing more is accepted
        while (lastInserted != remaining && remaining > 0) {
            // Each pass asks the base class for the remaining amount capped to int. If it accepts
            // 100 of 250, remaining drops to 150, and a next pass that returns 0 ends the loop
            // with 100.
            lastInserted = this.insert(tank, ExperienceResource.of(remaining), Ints.saturatedCast(remaining), transaction);
            if (lastInserted == 0) break;
            inserted += lastInserted;
            remaining -= lastInserted;
        }

        return inserted;
    }

    @Override
    public long extract(int tank, long maxAmount, TransactionContext transaction) {
        Objects.checkIndex(tank, size());
        TransferPreconditions.checkNonNegative(maxAmount);
        long extracted = 0, lastExtracted = 0;
        long remaining = maxAmount;

        // extracts in int-sized chunks until done or nothing more can be taken
        while (lastExtracted != remaining && remaining > 0) {
            // Each pass works like insert: it requests the capped remaining amount and stops once
            // a pass takes nothing.
            lastExtracted = this.extract(tank, ExperienceResource.of(remaining), Ints.saturatedCast(remaining), transaction);
            if (lastExtracted == 0) break;
            extracted += lastExtracted;
            remaining -= lastExtracted;
        }

        return extracted;
    }

    @Override
    public long insertRecipe(int tank, long maxAmount, TransactionContext transaction) {
        Objects.checkIndex(tank, size());
        TransferPreconditions.checkNonNegative(maxAmount);
        // Recipe insertion behaves exactly like insert here; insert repeats the index and amount
        // checks.
        return insert(tank, maxAmount, transaction);
    }

    @Override
    public long extractRecipe(int tank, long maxAmount, TransactionContext transaction) {
        Objects.checkIndex(tank, size());
        TransferPreconditions.checkNonNegative(maxAmount);
        // Recipe extraction is the same as extract in this class.
        return extract(tank, maxAmount, transaction);
    }
}
