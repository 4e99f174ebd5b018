/*
 * Represents a handler that holds nothing and accepts nothing. It reports one tank whose amount,
 * capacity and maximum insert and extract are all 0. Setters ignore their input, and each transfer
 * returns 0 after its amount check. Indices are never checked, so every index gets the same
 * answers.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Empty {@link IExperienceHandler} implementation. See the Javadocs of {@link IExperienceHandler} for more details.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class EmptyExperienceHandler implements IExperienceHandler {

    /**
     * Instance of {@link EmptyExperienceHandler}, the only one that should be created.
     */
    public static final EmptyExperienceHandler INSTANCE = new EmptyExperienceHandler();

    @Override
    public long getMaxExtract(int tank) {
        return 0;
    }

    @Override
    public long getMaxInsert(int tank) {
        return 0;
    }

    /**
     * The amount is dropped with no check and no state change.
     */
    @Override
    public void setExperience(int tank, long amount) {}

    @Override
    public void setCapacity(int tank, long amount) {}

    @Override
    public long insert(int tank, long maxAmount, TransactionContext transaction) {
        // The amount is still validated, so a negative request is handled the same way as by the
        // other handlers, even though nothing moves.
        TransferPreconditions.checkNonNegative(maxAmount);
        return 0;
    }

    @Override
    public long extract(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        return 0;
    }

    @Override
    public long insertRecipe(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        return 0;
    }

    @Override
    public long extractRecipe(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        return 0;
    }

    @Override
    public int size() {
        // It reports one tank rather than none, so loops over size() run once and only see zeros.
        return 1;
    }

    @Override
    public long getAmountAsLong(int index) {
        return 0;
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        return 0;
    }
}
