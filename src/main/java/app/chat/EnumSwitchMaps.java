/*
 * Builds, once at class initialisation, int tables that turn enum positions into case numbers 1,
 * 2, 3 and so on, leaving 0 for positions with no case. Each store is wrapped in a
 * NoSuchFieldError catch, so a missing constant skips one entry instead of failing initialisation.
 * Tables are built for AppTab, MarketCategory, Lifecycle.Event, ItemRef, PaymentType, ActionItem,
 * Network2 and MainDispatcher, but only the Lifecycle.Event table is kept, in the public field.
 */
package app.chat;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup tables for switch statements over enums.
public abstract class EnumSwitchMaps {

    /**
     * The field holds the Lifecycle.Event table: ON_RESUME maps to 1, ON_PAUSE to 2, ON_STOP to 3,
     * ON_DESTROY to 4, and every other event to 0.
     */
    public static final int[] $SwitchMap$app$ui$AppTab;

    static {
        // AppTab entries use fixed positions rather than ordinal(): position 5 maps to 1,
        // positions 1 to 4 map to 2 to 5, and position 0 maps to 6. The array needs at least six
        // slots, since an index past its end throws ArrayIndexOutOfBoundsException, which the
        // catches do not handle.
        int[] tabMap = new int[AppTab.values().length];
        try {
            tabMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AppTab tab = AppTab.Main;
            tabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AppTab tab = AppTab.Main;
            tabMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AppTab tab = AppTab.Main;
            tabMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AppTab tab = AppTab.Main;
            tabMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AppTab tab = AppTab.Main;
            tabMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        int[] marketMap = new int[MarketCategory.values().length];
        try {
            marketMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MarketCategory market = MarketCategory.Forex;
            marketMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MarketCategory market = MarketCategory.Forex;
            marketMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MarketCategory market = MarketCategory.Forex;
            marketMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // These entries use ordinal(), so the numbers follow the named events whatever their
        // declared order; if ON_PAUSE had ordinal 3, slot 3 would hold 2.
        int[] lifecycleMap = new int[Lifecycle.Event.values().length];
        try {
            lifecycleMap[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleMap[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleMap[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Assigning only after the table is filled means code running after class initialisation
        // never sees the field half built.
        $SwitchMap$app$ui$AppTab = lifecycleMap;
        int[] chatMap = new int[ItemRef.values().length];
        try {
            chatMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemRef ref = ItemRef.Chats;
            chatMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ItemRef ref = ItemRef.Chats;
            chatMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ItemRef ref = ItemRef.Chats;
            chatMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ItemRef ref = ItemRef.Chats;
            chatMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ItemRef ref = ItemRef.Chats;
            chatMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        // Like the MarketCategory and ItemRef tables, this one numbers positions from 0 upward as
        // cases from 1 upward, so position 2 gets case 3.
        int[] walletMap = new int[PaymentType.values().length];
        try {
            walletMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PaymentType page = PaymentType.WalletGuide;
            walletMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PaymentType page = PaymentType.WalletGuide;
            walletMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] actionMap = new int[ActionItem.values().length];
        try {
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionItem[] items = ActionItem.values();
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ActionItem[] items = ActionItem.values();
            actionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // This table indexes by ordinal(), so it does not depend on Network2's declaration
        // order.
        int[] networkMap = new int[Network2.values().length];
        try {
            networkMap[Network2.TRC20.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkMap[Network2.ERC20.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // MainDispatcher positions map 1 to 1, 2 to 2 and 0 to 3, so the first-declared constant
        // gets the last case number.
        int[] mainMap = new int[MainDispatcher.values().length];
        try {
            mainMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MainDispatcher mode = MainDispatcher.Main;
            mainMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MainDispatcher mode = MainDispatcher.Main;
            mainMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
