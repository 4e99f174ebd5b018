// Stand-in for NeoForge's TransactionContext.
package net.neoforged.neoforge.transfer.transaction;

public sealed interface TransactionContext permits Transaction {
    /**
     * 0 for a root transaction.
     */
    int depth();
}
