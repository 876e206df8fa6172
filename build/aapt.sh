#!/usr/bin/env bash
# Resources: puts each unpacked AAR's classes on the class path (target/classes), then runs
# Debian's aapt over src/main/res and every AAR's res/ to make R (for the manifest package,
# com.galmevex and each library) and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools

mkdir -p $out/aars
for file in $out/aar-files/*.aar; do
    dir=$out/aars/$(basename "$file" .aar)
    [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done

res_args=(-S src/main/res)
packages=com.galmevex
for file in $out/aar-files/*.aar; do
    aar=$out/aars/$(basename "$file" .aar)
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $out/classes -x 'META-INF/*' 2>/dev/null || true
    for jar in "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out/classes -x 'META-INF/*' 2>/dev/null || true
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J $out/generated-sources/r \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -F $out/resources.ap_

mkdir -p src/main/assets
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/$out/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.teldenex
PROPS
