#!/usr/bin/env bash
# Compiles the app: Kotlin first (with the kotlin-android-extensions plugin for
# kotlinx.android.synthetic), then Java against the Kotlin classes. $1 is the compile class path.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
cp="$1:$top/$out/classes"
list=$out/sources
mkdir -p $list

find src/main/java stubs $out/generated-sources/r -name '*.java' -o -name '*.kt' 2>/dev/null | sort > $list/all
grep '\.kt$' $list/all > $list/kotlin || true
grep '\.java$' $list/all > $list/java || true

if [ -s $list/kotlin ]; then
    java -cp "$out/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
        -no-stdlib -no-reflect -Xskip-metadata-version-check -jvm-target 17 -nowarn \
        -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore \
        -Xplugin=$out/kotlinc/kotlin-android-extensions.jar \
        -P plugin:org.jetbrains.kotlin.android:package=com.galmevex \
        -P "plugin:org.jetbrains.kotlin.android:variant=main;$top/src/main/res" \
        -cp "$cp" -d $out/classes $(cat $list/kotlin $list/java)
fi
javac -proc:none -encoding UTF-8 -nowarn --release 17 -Xmaxerrs 1000 \
    -cp "$cp" -d $out/classes @$list/java
# The backend stand-in reads its seed data from the class path.
(cd stubs/server 2>/dev/null && find . -name '*.json' -exec cp --parents {} "$top/$out/classes" \;) || true
