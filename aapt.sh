#!/bin/sh
# Called by Maven (generate-sources) from ${project.basedir}, after the AARs were copied to target/aar.
# Unpacks the AARs' classes into target/classes, compiles all res/ with aapt into target/res.apk,
# compiles the R classes into target/classes and writes Robolectric's test_config.properties.
set -e
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/r"; mkdir -p "$T/aar-x" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
S=""; P="com.dralaro.beihui"
for a in "$T"/aar/*.aar; do
  [ -f "$a" ] || continue
  d="$T/aar-x/$(basename "$a" .aar)"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ]; then  # aapt2-only shorthand <id name=".."/> -> aapt1 <item type="id" name=".."/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I "$FW" -J "$T/r" -F "$T/res.apk" --extra-packages "$P"
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/res.apk
android_custom_package=com.dralaro.smart_beijinggovernmentaffairsplatform
P
