#!/usr/bin/env bash
# Build step (generate-sources): unpacks every AAR that Maven resolved (target/aars.txt), puts its
# classes on the class path (target/classes), links the app's and the libraries' resources with
# Debian's aapt into target/resources.ap_, writes R for the app and each library package, and
# tells Robolectric where the manifest and resources are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
aardir=$target/aar
gen=$target/generated-sources/r
genlib=$target/generated-sources/r-lib
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aardir" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=()
IFS=: read -ra aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$aardir/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    # aapt 1 rejects <id name="x"/> in library values.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  # constraintlayout's values repeat android:alpha, which aapt 1 rejects; nothing here uses its attributes.
  case "$name" in constraintlayout-*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"

# The libraries' R classes go to r-lib, compiled on their own (see pom.xml): the out-of-build
# src/main/java/androidx/cardview/R.java is excluded by its path, which cardview's R shares.
rm -rf "$genlib"
for r in $(cd "$gen" && find . -name R.java ! -path ./com/nortenex/quickbackups/R.java); do
  mkdir -p "$genlib/$(dirname "$r")"
  mv "$gen/$r" "$genlib/$r"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.nortenex.quickbackups
PROPS
