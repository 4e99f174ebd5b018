/*
 * Acts as an XP sink: it reports any non-negative insert as fully accepted, stores nothing, and
 * never gives XP back. Setters are ignored, and it always looks empty with unlimited capacity, so
 * senders always find room.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * An implementation of {@link IExperienceHandler} that voids all XP that it receives.
 */
public class VoidingExperienceHandler implements IExperienceHandler {

    @Override
    public long getMaxExtract(int tank) {
        return 0L;
    }

    @Override
    public long getMaxInsert(int tank) {
        // No insert limit, so callers never need to split their transfers.
        return Long.MAX_VALUE;
    }

    @Override
    public void setExperience(int tank, long amount) {

    }

    @Override
    public void setCapacity(int tank, long amount) {

    }

    @Override
    public long insert(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // Reports the full amount as accepted while keeping none, so the XP leaves the source and
        // is discarded.
        return amount;
    }

    @Override
    public long extract(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // Holds nothing, so extraction always yields 0 after the sign check.
        return 0;
    }

    @Override
    public long insertRecipe(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        return amount;
    }

    @Override
    public long extractRecipe(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        return 0;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public long getAmountAsLong(int index) {
        // Always empty, whatever has been inserted.
        return 0L;
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        // Together with the zero amount, this means the tank never appears full.
        return Long.MAX_VALUE;
    }
}
