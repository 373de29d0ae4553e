package butterknife.internal;

/**
 * Test hook: ButterKnife's click debounce flag is static and opens again only through a main-looper message, which
 * Robolectric drops between tests; a test that ended right after a click would leave every later click ignored.
 */
public final class DebounceReset {
    private DebounceReset() {
    }

    public static void reopen() {
        DebouncingOnClickListener.enabled = true;
    }
}
