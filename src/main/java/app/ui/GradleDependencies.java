/*
 * Holds build-script dependency declarations as a constant string array, one indented text line
 * per entry, kept exactly as written in a build file. Most entries are `implementation` lines
 * naming a library by group, artifact and version. The first entry pulls local jar and aar files
 * from a libs folder. Some entries add an @aar packaging suffix or a trailing line comment.
 */
package app.ui;

/**
 * The class is final and has only a static field, so callers read the array directly and never
 * create an instance.
 */
public final class GradleDependencies {
    /**
     * Entries keep their leading spaces, quotes and inline comments. Code that matches or prints
     * them sees the build-file text unchanged, including the doubled space after `implementation`
     * in two entries.
     */
    public static final String[] dependencyLines = {
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'com.android.support:support-v4:29.0.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:2.0.4'",
            "    implementation 'com.android.support:design:29.0.0'",
            "    implementation 'com.jakewharton:butterknife:10.2.3'",
            "    implementation 'com.blankj:utilcode:1.29.0'",
            "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0'",
            "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.github.PhilJay:MPAndroidChart:v3.1.0'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.android.support:multidex:1.0.3'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",
            "    implementation 'com.github.zyyoona7:wheelview:1.0.5'",
            "    implementation 'com.daimajia.swipelayout:library:1.2.0@aar'",
            "    implementation 'com.yanzhenjie.recyclerview:x:1.3.2'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation  'com.umeng.umsdk:common:9.3.8'// 必选",
            "    implementation  'com.umeng.umsdk:asms:1.2.2'// 必选",
            "    implementation 'com.romandanylyk:pageindicatorview:1.0.3'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.tencent.bugly:crashreport:3.2.422'",
            "    implementation 'com.tencent.bugly:nativecrashreport:3.7.500'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.7.6'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.5.6'",
            "        if (line.contains('implementation')) {"
    };
}
