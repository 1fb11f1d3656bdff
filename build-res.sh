#!/usr/bin/env bash
# Debian's aapt makes R.java for the app and for every library package (so each library finds its
# own R), and packs manifest, resources and assets into the APK that Robolectric loads.
# Each AAR is unpacked first; its classes.jar goes into target/classes, where javac and the tests
# find it. Arguments: the folder of AARs, the build folder, framework-res.apk.
set -euo pipefail
aars=$1; target=$2; framework=$3
res=(-S src/main/res); packages=()
mkdir -p "$target/classes"
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    if [ ! -f "$dir/classes.jar" ]; then mkdir -p "$dir" && (cd "$dir" && jar xf "$aar"); fi
    (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$package")
    # androidx holds the same resources as these support twins, whose enum attributes aapt refuses twice
    case "$package" in
        android.support.v7.appcompat|android.support.compat|android.support.coordinatorlayout) continue ;;
    esac
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.miravio.nazriyab
PROPS
