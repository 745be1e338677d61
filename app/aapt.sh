#!/usr/bin/env bash
# Makes R (target/generated-sources/r) and the resource table (target/resources.ap_) with
# Debian's aapt from src/main and the libraries' resources, and writes the test config through
# which Robolectric finds the manifest and resources.
set -euo pipefail
main=$1 libs=$2 out=$3
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools"
# assets: the libraries' and the app's own (the app's win)
rm -rf "$out/assets" && cp -r "$libs/aar-assets" "$out/assets"
[ -d "$main/assets" ] && cp -r "$main/assets/." "$out/assets/"
res=(); while read -r d; do res+=(-S "$d"); done <"$libs/aar-res.txt"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
  -A "$out/assets" \
  --extra-packages "$(paste -sd: "$libs/aar-packages.txt")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat >"$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$main/AndroidManifest.xml")
android_resource_apk=$(realpath "$out/resources.ap_")
android_custom_package=com.obmelio.sep
PROPS
