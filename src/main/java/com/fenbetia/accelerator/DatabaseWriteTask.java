/*
 * Runs executeWrite between BEGIN and COMMIT on the shared connection, all under DatabaseTask's
 * lock on the database.
 */
package com.fenbetia.accelerator;

import com.almworks.sqlite4java.SQLiteException;

/**
 * A database task that writes, inside one transaction.
 */
abstract class DatabaseWriteTask extends DatabaseTask<Boolean>
{
    DatabaseWriteTask(AcceleratorDatabase database, Callback<Boolean> callback)
    {
        super(database, callback);
    }
    
    /**
     * Subclasses issue their statements here without opening or closing the transaction.
     */
    protected abstract Boolean executeWrite() throws SQLiteException;
    
    @Override
    protected final Boolean execute() throws SQLiteException
    {
        database.connection.exec("BEGIN");
        // This flag is set only after COMMIT returns, so an exception from executeWrite or from
        // COMMIT itself leads to ROLLBACK.
        boolean committed = false;
        try {
            Boolean ret = executeWrite();
            database.connection.exec("COMMIT");
            committed = true;
            return ret;
        } finally {
            if (!committed) {
                database.connection.exec("ROLLBACK");
            }
        }
    }
}
