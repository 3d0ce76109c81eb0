#!/usr/bin/env bash
# Turns the AAR dependencies into classes and resources (no Gradle here):
# unzips each AAR's classes.jar (and libs/*.jar) into the class output folder, then runs Debian's
# aapt over the app's and the AARs' resources to write R.java for the app and every library
# package, and the resource apk that Robolectric reads.
# Usage: android-resources.sh <dir of .aar files> <generated R dir> <classes dir>
set -euo pipefail
aars=$1; gen=$2; classes=$3
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p "$gen" "$classes"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    # exit code 11: the jar has no META-INF entry to leave out
    if [ -f "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  [ -d "$dir"res ] && res_args+=(-S "$dir"res)
  if [ -f "$dir"AndroidManifest.xml ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$(dirname "$gen")/../resources.ap_"
