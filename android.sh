#!/usr/bin/env bash
# Android build step, run by pom.xml in generate-sources: unpacks the AARs onto the class paths,
# makes R (app, binding package and libraries) with Debian's aapt, and writes the Robolectric
# test config that points at the packed resources, manifest and assets.
set -euo pipefail
T=target
rm -rf $T/aar-x $T/ids-res
mkdir -p $T/aar-x $T/ids-res/values $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/android
res=() pkgs=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # aapt2-made resources that aapt 1 does not read
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$d/res")
  fi
  [ -f "$d/R.txt" ] && awk '$1=="int" && $2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt" >> $T/ids-res/ids
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $T/test-aar/*.aar; do
  [ -f "$a" ] && [ ! -f "$T/aar/${a##*/}" ] && unzip -p "$a" classes.jar > $T/t.jar && unzip -qo $T/t.jar -d $T/test-classes
done
# every id the app declares too, so that layouts may name an id before declaring it
grep -rhoE '@\+id/\w+' src/main/res | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#' >> $T/ids-res/ids || true
{ echo '<resources>'; sort -u $T/ids-res/ids; echo '</resources>'; } > $T/ids-res/values/ids.xml
rm $T/ids-res/ids
extra=$(printf '%s:' "${pkgs[@]}")minovan.create.maker.mixer
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -S $T/ids-res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/android/resources.ap_ --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=minovan.create.emoji.maker.mixer
P
