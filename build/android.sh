#!/usr/bin/env bash
# Build step for Maven (run by maven-antrun-plugin in generate-sources): unpacks each AAR that
# maven-dependency-plugin copied to target/aar-files, puts its classes into target/classes, where javac and Robolectric see them,
# then runs Debian's aapt once to make R for the app, the library and every AAR package, and the
# resource package that Robolectric loads (test_config.properties points it there).
set -euo pipefail
base=$1
target=$2
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$aars" "$gen" "$target/test-classes/com/android/tools"

if [ ! -f "$target/aars.stamp" ]; then
    for aar in "$target"/aar-files/*.aar; do
        unzip -qo "$aar" -d "$aars/$(basename "$aar" .aar)"
    done
    for d in "$aars"/*/; do
        for jar in "$d"classes.jar "$d"libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
        done
    done
    touch "$target/aars.stamp"
fi

res=(-S "$base/src/main/res")
packages=com.braberio.library
for d in "$aars"/*/; do
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        res+=(-S "$d"res)
        packages+=:$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.braberio.mosebutler
PROPS
