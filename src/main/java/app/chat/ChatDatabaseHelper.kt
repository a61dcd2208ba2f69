/*
 * Creates and migrates the local SQLite table that stores chat messages, with one row per message
 * keyed by thread and message id. onCreate builds the whole current schema plus an index in a
 * fresh database. onUpgrade adds the columns each later schema step introduced. Every migration
 * block is gated only on oldVersion, so upgrading from version 1 runs all six blocks in order. Any
 * failing ALTER, such as one that re-adds an existing column, is swallowed by addColumn.
 */
package app.chat

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The version passed here is compared by SQLiteOpenHelper with the stored one to choose between
 * onCreate and onUpgrade.
 */
internal class ChatDatabaseHelper(
    context: Context?,
    name: String?,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int,
) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase) {
        // The composite key lets the same message id exist in different threads. reply_to_text,
        // created_at and seen_by_admin are NOT NULL without defaults, so every insert must supply
        // them.
        db.execSQL(
            """
            CREATE TABLE IF NOT EXISTS chat_messages (
                thread_key TEXT NOT NULL,
                id TEXT NOT NULL,
                from_uid TEXT NOT NULL,
                to_uid TEXT NOT NULL,
                text TEXT NOT NULL,
                encrypted_payload TEXT,
                encrypted_type INTEGER,
                encryption_version INTEGER NOT NULL DEFAULT 0,
                decryption_failed INTEGER NOT NULL DEFAULT 0,
                message_type TEXT,
                image_url TEXT,
                image_aspect_ratio REAL,
                file_url TEXT,
                file_key TEXT,
                file_name TEXT,
                file_mime_type TEXT,
                file_size_bytes INTEGER,
                attachment_expires_at INTEGER,
                expired_attachment_kind TEXT,
                sticker_pack_id TEXT,
                sticker_id TEXT,
                sticker_emoji TEXT,
                sticker_asset_path TEXT,
                payment_amount_usdt REAL,
                payment_asset TEXT,
                payment_credit_id TEXT,
                link_preview_json TEXT,
                reply_to_message_id TEXT,
                reply_to_sender_uid TEXT,
                reply_to_text TEXT NOT NULL,
                reply_to_image_url TEXT,
                created_at INTEGER NOT NULL,
                seen_by_admin INTEGER NOT NULL,
                seen_at INTEGER,
                pending_delivery INTEGER NOT NULL DEFAULT 0,
                reaction TEXT,
                reaction_by TEXT,
                reactions_json TEXT,
                edited_at INTEGER,
                PRIMARY KEY(thread_key, id)
            )
            """.trimIndent(),
        )
        // This matches reads that filter one thread_key and order its messages newest first.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_chat_thread_created ON chat_messages(thread_key, created_at DESC)")
    }

    /**
     * Blocks are cumulative rather than exclusive. For example, oldVersion 4 runs the < 5, < 6 and
     * < 7 blocks, while oldVersion 7 runs none.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            db.addColumn("sticker_pack_id TEXT")
            db.addColumn("sticker_id TEXT")
            db.addColumn("sticker_emoji TEXT")
            db.addColumn("sticker_asset_path TEXT")
        }
        if (oldVersion < 3) {
            db.addColumn("message_type TEXT")
            db.addColumn("payment_amount_usdt REAL")
            db.addColumn("payment_asset TEXT")
            db.addColumn("payment_credit_id TEXT")
        }
        if (oldVersion < 4) {
            db.addColumn("image_aspect_ratio REAL")
        }
        // SQLite only accepts ADD COLUMN with NOT NULL when a default is given, and existing rows
        // receive 0.
        if (oldVersion < 5) {
            db.addColumn("encrypted_payload TEXT")
            db.addColumn("encrypted_type INTEGER")
            db.addColumn("encryption_version INTEGER NOT NULL DEFAULT 0")
            db.addColumn("decryption_failed INTEGER NOT NULL DEFAULT 0")
        }
        if (oldVersion < 6) {
            db.addColumn("file_url TEXT")
            db.addColumn("file_key TEXT")
            db.addColumn("file_name TEXT")
            db.addColumn("file_mime_type TEXT")
            db.addColumn("file_size_bytes INTEGER")
            db.addColumn("attachment_expires_at INTEGER")
            db.addColumn("expired_attachment_kind TEXT")
        }
        // Existing rows get 0 here as well, so previously stored messages start out not pending.
        if (oldVersion < 7) {
            db.addColumn("pending_delivery INTEGER NOT NULL DEFAULT 0")
        }
    }

    // Failures (e.g. the column already exists) are ignored
    private fun SQLiteDatabase.addColumn(columnDefinition: String) {
        // Only the column definition is interpolated; the table name is fixed.
        runCatching { execSQL("ALTER TABLE chat_messages ADD COLUMN $columnDefinition") }
    }
}
