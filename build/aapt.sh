#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar-files (classes into target/classes), then makes R.java and the resource apk from the app's res/ and the unpacked AARs' res/ with Debian's aapt,
# and the test_config.properties through which Robolectric finds them.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK   (run from the project's root)
set -euo pipefail
target=$1 framework=$2
app=src/main
args=(-S "$app/res")
packages=free.music.downloader.tube.mp3.download.song
for file in "$target"/aar-files/*.aar; do
  lib="$target/aar/$(basename "$file" .aar)"
  if [ ! -d "$lib" ]; then
    mkdir -p "$lib" && unzip -qo "$file" -d "$lib"
    for jar in "$lib"/classes.jar "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
  fi
  case $lib in */com.android.support.*) ;; *) [ -d "$lib/res" ] && args+=(-S "$lib/res") ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=":$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$app/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" -A "$app/assets" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/$app/AndroidManifest.xml
android_merged_assets=$root/$app/assets
android_custom_package=free.music.downloader.tube.mp3.download.song
PROPS
