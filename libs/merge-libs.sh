#!/usr/bin/env bash
# Merges every served library (the AARs' classes.jar and libs/*.jar, and the plain jars) into
# target/android-libs.jar, and unpacks each AAR's res/ and manifest package for aapt:
# target/aar/<name>/res, target/aar-res.txt (one -S argument a line), target/aar-packages.txt.
set -euo pipefail
out=$1
rm -rf "$out/aar" "$out/merge" && mkdir -p "$out/aar" "$out/merge"
: >"$out/aar-res.txt"; : >"$out/aar-packages.txt"
for f in "$out"/deps/*; do
  name=$(basename "$f"); name=${name%.*}
  case $f in
    *.aar)
      d="$out/aar/$name"; mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
      jars=("$d"/classes.jar "$d"/libs/*.jar)
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        echo "$d/res" >>"$out/aar-res.txt"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >>"$out/aar-packages.txt"
      fi ;;
    *.jar) jars=("$f") ;;
    *) continue ;;
  esac
  for j in "${jars[@]}"; do
    [ -f "$j" ] && (cd "$out/merge" && unzip -qo "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null)
  done
done
# the AARs' assets (the icon fonts among them), merged for aapt's -A
rm -rf "$out/aar-assets" && mkdir -p "$out/aar-assets"
for a in "$out"/aar/*/assets; do [ -d "$a" ] && cp -r "$a/." "$out/aar-assets/"; done
rm -f "$out/android-libs.jar"
(cd "$out/merge" && zip -qr "$out/android-libs.jar" .)
# androidx.test:monitor's classes, which Robolectric needs on the test class path only
(cd "$out/test-deps" && unzip -qo monitor-*.aar classes.jar && mv classes.jar "$out/test-monitor.jar")
