#!/usr/bin/env bash
# Developer check while files are still being brought in: compiles ALL sources (the exclusion
# list is ignored), Kotlin then Java, into target/check-classes, and prints only the errors of
# the files whose paths contain one of the given patterns (all errors with no pattern).
# Run `mvn -q -B -o compile` once first (R, the unpacked AARs, the class path in target/compile-cp).
set -uo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
cp="$(cat $out/compile-cp):$top/$out/classes"
rm -rf $out/check-classes; mkdir -p $out/check-classes
find src/main/java stubs $out/generated-sources/r -name '*.java' | sort > $out/check-java
find src/main/java stubs -name '*.kt' | sort > $out/check-kotlin
java -cp "$out/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -Xskip-metadata-version-check -jvm-target 17 -nowarn \
        -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@android.support.annotation:ignore \
    -Xplugin=$out/kotlinc/kotlin-android-extensions.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.galmevex \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$top/src/main/res" \
    -cp "$cp" -d $out/check-classes $(cat $out/check-kotlin $out/check-java) > $out/check-kotlin.log 2>&1
javac -proc:none -encoding UTF-8 -nowarn --release 17 -Xmaxerrs 100000 \
    -cp "$cp:$top/$out/check-classes" -d $out/check-classes @$out/check-java > $out/check-java.log 2>&1
pattern="${*:-.}"
for log in $out/check-kotlin.log $out/check-java.log; do
    echo "== $log: $(grep -c 'error' $log) errors in all"
    grep -E "error" $log | grep -E "$(echo $pattern | tr ' ' '|')" | head -300
done
