/*
 * Measures and moves experience across the slots of experience handlers. move nests transactions:
 * one per call, one per source slot, and a throwaway one that only measures how much a slot can
 * give. A slot's inserts count only if the real extraction matches them. isFull and the redstone
 * helper compare slot amounts with capacities queried for ExperienceResource.EMPTY.
 */
package es.mitaren.experiencelib.util;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;

import javax.annotation.Nullable;

import lombok.experimental.UtilityClass;

import net.minecraft.CrashReport;
import net.minecraft.ReportedException;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

@UtilityClass
public class ExperienceHandlerUtil {
  public static boolean isFull(IExperienceHandler handler) {
    // A handler with no slots counts as not full, rather than vacuously full.
    if (handler.size() == 0) return false;
    for (int i = 0; i < handler.size(); i++) {
      if (handler.getAmountAsLong(i) < handler.getCapacityAsLong(i, ExperienceResource.EMPTY)) return false;
    }
    return true;
  }

  public static int getRedstoneSignalFromExperienceHandler(IExperienceHandler handler) {
    long amount = 0L;
    long capacity = 0L;
    if (handler.size() == 0) return 0;
    for (int i = 0; i < handler.size(); i++) {
      amount += handler.getAmountAsLong(i);
      capacity += handler.getCapacityAsLong(i, ExperienceResource.EMPTY);
    }
    // Amounts and capacities are summed over all slots, so the signal shows overall fill, and
    // Math.min caps the ratio at 1 when amounts exceed capacity.
    if (amount == 0 || capacity == 0) return 0;
    return Mth.lerpDiscrete(Math.min(1.f, ((float) amount / (float) capacity)), 0, 15);
  }

  public static long move(
      @Nullable IExperienceHandler from,
      @Nullable IExperienceHandler to,
      long amount,
      @Nullable TransactionContext transaction) {
    // This check runs before the null checks, so a negative amount throws even when a handler is
    // null.
    TransferPreconditions.checkNonNegative(amount);

    if (from == null || to == null || amount == 0) {
      return 0L;
    }

    try {
      try (Transaction subTransaction = Transaction.open(transaction)) {
        long totalInserted = 0;
        for (int i = 0; i < from.size() && amount > 0; i++) {
          try (Transaction subSubTransaction = Transaction.open(subTransaction)) {
            long maxExtracted;

            // check how much can be extracted
            try (Transaction simulatedExtract = Transaction.open(subSubTransaction)) {
              // This transaction closes without commit, so the extraction is undone and only its
              // size is kept.
              maxExtracted = from.extract(i, amount, simulatedExtract);
            }

            if (maxExtracted == 0) continue;

            long inserted = 0;
            for (int j = 0; j < to.size() && maxExtracted > 0; j++) {
              long toAdd = to.insert(j, maxExtracted, subSubTransaction);
              maxExtracted -= toAdd;
              inserted += toAdd;
            }

            // check that we can extract all we inserted
            if (inserted != from.extract(i, inserted, subSubTransaction)) {
              continue;
            }

            subSubTransaction.commit();
            totalInserted += inserted;
            amount -= inserted;
          }
        }
        subTransaction.commit();
        return totalInserted;
      }
    } catch (Exception e) {
      var crashReport = CrashReport.forThrowable(e, "Moving experience between handlers");

      var moveDetails = crashReport.addCategory("Move Details");
      moveDetails.setDetail("Input", from::toString);
      moveDetails.setDetail("Output", to::toString);
      moveDetails.setDetail("Amount", amount);
      moveDetails.setDetail("Transaction", transaction);

      throw new ReportedException(crashReport);
    }
  }
}
