package com.tencent.bugly.beta;

/**
 * Tests' Bugly upgrade server (the Beta stand-in knows no upgrade): while an upgrade is announced,
 * Beta.getUpgradeInfo answers it, as Bugly does once its server has told of a new version.
 */
public final class AnnouncedUpgrade {

    private AnnouncedUpgrade() {
    }

    public static void announce(UpgradeInfo upgrade) {
        Beta.upgradeInfo = upgrade;
    }

    /** Back to no upgrade; call it after each test that announced one. */
    public static void withdraw() {
        Beta.upgradeInfo = null;
    }
}
